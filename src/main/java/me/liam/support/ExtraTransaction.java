/*
 * Defines a chainable fragment transaction API and its implementation. Each start, pop, show, hide
 * or remove call becomes an Action on a per-instance ActionQueue instead of changing the
 * FragmentManager at once. Setter calls fill a shared TransactionRecord and return this, so
 * options set before a queued action runs are the ones it sees. Starts add the new fragment next
 * to or inside the fragment the instance was made for, and first stamp the new fragment's
 * arguments with its container, tag and flags. Pops and removes commit CLOSE transactions. Every
 * commit goes through supportCommit, which attaches the optional runnable and commits allowing
 * state loss.
 */
package me.liam.support;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.liam.anim.FragmentAnimation;
import me.liam.fragmentation.R;
import me.liam.helper.FragmentUtils;
import me.liam.queue.Action;
import me.liam.queue.ActionQueue;

/**
 * 功能扩展接口
 * */
abstract public class ExtraTransaction {
    //开启一个全屏Fragment
    abstract public void start(SupportFragment toFragment);

    //开启一个全屏Fragment,并关闭当前Fragment
    abstract public void startWithPop(SupportFragment toFragment);

    //开启一个全屏Fragment，并pop到外栈目标Fragment
    abstract public void startWithPopTo(SupportFragment toFragment, Class popToClass);

    //开启一个全屏Fragment，并pop到外栈目标Fragment
    abstract public void startWithPopTo(SupportFragment toFragment, Class popToClass, boolean includeTargetFragment);

    //加载根Fragment
    abstract public void loadRootFragment(int containerId, SupportFragment toFragment);

    //开启一个Fragment，并等待其返回结果
    abstract public void startForResult(SupportFragment toFragment, int requestCode);

    abstract public void pop();

    abstract public void popChild();

    abstract public void popTo(Class popToClass);

    abstract public void popTo(Class popToClass, boolean includeTargetFragment);

    abstract public void popChildTo(Class popToClass);

    abstract public void popChildTo(Class popToClass, boolean includeTargetFragment);

    abstract public void remove(SupportFragment fragment);

    abstract public void remove(SupportFragment fragment, boolean anim);

    abstract public void remove(SupportFragment... fragments);

    abstract public void show(SupportFragment... fragments);

    abstract public void hide(SupportFragment... fragments);

    //设置单个的动画
    abstract public ExtraTransaction setCustomerAnimations(int enter, int exit);

    abstract public ExtraTransaction setCustomerAnimations(int enter, int exit, int popEnter, int popExit);

    //禁用自身出栈时的动画
    abstract public ExtraTransaction dontDisplaySelfPopAnim(boolean dontDisplaySelfPopAnim);

    abstract public ExtraTransaction setResult(int resultCode, Bundle resultData);

    /**
     * 开启Fragment时，是否播放加载动画
     * */
    abstract public ExtraTransaction displayEnterAnim(boolean displayEnterAnim);//新开启Fragment时是否执行加载动画

    /**
     * 用于标记当前Fragment
     * */
    abstract public ExtraTransaction setTag(String tag);

    //是否添加到回退栈中
    abstract public ExtraTransaction addBackStack(boolean addBackStack);//是否加入回退栈

    /**
     * 设置一个Runnable对象，在事务提交后执行
     * */
    abstract public ExtraTransaction runOnExecute(Runnable action);


    /**
     * One instance holds a single TransactionRecord shared by every action it queues. The queued
     * actions read the record when they run, not when they are queued; only the pop-to target and
     * its include flag are the ones each call was given. Each instance also owns its own
     * ActionQueue posting to the given handler.
     */
    static class ExtraTransactionImpl extends ExtraTransaction{
        /**
         * The fragment this instance acts for: starts use its manager and container id, child
         * variants use its child manager, and several setters write into its arguments.
         */
        private SupportFragment from;
        /**
         * Created once per instance and never replaced; every setter mutates it and queued actions
         * read it when they run.
         */
        private TransactionRecord record;
        private ActionQueue actionQueue;
        public ExtraTransactionImpl(SupportFragment from, Handler handler){
            this.from = from;
            this.record = new TransactionRecord();
            this.actionQueue = new ActionQueue(handler);
        }

        @Override
        public ExtraTransaction setCustomerAnimations(int enter, int exit) {
            // The two-argument form fills both pop slots with R.anim.anim_empty, so only enter and
            // exit come from the caller.
            record.fragmentAnimation = new FragmentAnimation(enter, exit, R.anim.anim_empty, R.anim.anim_empty);
            return this;
        }

        @Override
        public ExtraTransaction setCustomerAnimations(int enter, int exit, int popEnter, int popExit) {
            record.fragmentAnimation = new FragmentAnimation(enter, exit, popEnter, popExit);
            return this;
        }

        @Override
        public ExtraTransaction dontDisplaySelfPopAnim(boolean dontDisplaySelfPopAnim) {
            // bindFragmentOptions later copies this into the started fragment's arguments under
            // the DontDisplaySelfPopAnim key.
            record.dontDisplaySelfPopAnim = dontDisplaySelfPopAnim;
            return this;
        }

        @Override
        public ExtraTransaction setResult(int resultCode, Bundle resultData) {
            // Unlike the queued calls, this writes the result into from's arguments immediately;
            // setResult(1, data) puts ResultCode 1 and ResultData data into from's bundle before
            // any action runs.
            record.resultCode = resultCode;
            record.resultData = resultData;
            setResult(from, resultCode, resultData);
            return this;
        }


        @Override
        public ExtraTransaction displayEnterAnim(boolean displayEnterAnim) {
            record.displayEnterAnim = displayEnterAnim;
            // The flag goes into from's arguments now, while a started fragment receives
            // record.displayEnterAnim separately when bindFragmentOptions runs inside the queued
            // action.
            getArguments(from).putBoolean("Fragmentation:PlayEnterAnim", record.displayEnterAnim);
            return this;
        }

        @Override
        public ExtraTransaction setTag(String tag) {
            record.tag = tag;
            // from is stamped with the tag immediately, and a queued add also uses record.tag as
            // the transaction tag and argument for the new fragment.
            getArguments(from).putString("Fragmentation:Tag", record.tag);
            return this;
        }

        @Override
        public ExtraTransaction addBackStack(boolean addBackStack) {
            record.addBackStack = addBackStack;
            // Stored only in the record and in from's arguments; none of the add paths here call
            // addToBackStack on the transaction.
            getArguments(from).putBoolean("Fragmentation:AddToBackStack", record.addBackStack);
            return this;
        }

        @Override
        public ExtraTransaction runOnExecute(Runnable action) {
            // One runnable per instance; every commit that passes record.runOnExecute attaches it
            // again, so it can run once for each such committed action.
            record.runOnExecute = action;
            return this;
        }

        @Override
        public void loadRootFragment(final int containerId, final SupportFragment toFragment) {
            actionQueue.enqueue(new Action() {
                @Override
                public long run() {
                    // Stamps toFragment before adding it, so its arguments already carry
                    // containerId and the record's tag and flags when the manager creates it.
                    bindFragmentOptions(toFragment, containerId, record);
                    toFragment.setFragmentAnimation(ExtraTransactionImpl.this.record.fragmentAnimation);

                    // Uses from's child manager, so the root lands at containerId inside from's
                    // own views rather than beside from.
                    FragmentTransaction ft = ExtraTransactionImpl.this.from.getChildFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    ft.add(containerId, toFragment, record.tag);
                    supportCommit(ft, record.runOnExecute);
                    return 0;
                }
            });
        }

        @Override
        public void start(final SupportFragment toFragment) {
            actionQueue.enqueue(new Action() {
                @Override
                public long run() {
                    // If from or its manager is gone, the action is dropped without error and
                    // reports 0.
                    if(ExtraTransactionImpl.this.from == null || ExtraTransactionImpl.this.from.getFragmentManager() == null)return 0;
                    // The new fragment goes into from's container, on top of from in the same
                    // manager.
                    bindFragmentOptions(toFragment, from.getContainerId(), record);
                    toFragment.setFragmentAnimation(record.fragmentAnimation);

                    FragmentTransaction ft = ExtraTransactionImpl.this.from.getFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    ft.add(from.getContainerId(), toFragment, record.tag);
                    supportCommit(ft, record.runOnExecute);
                    return 0;
                }
            });
        }

        @Override
        public void show(final SupportFragment... fragments) {
            actionQueue.enqueue(new Action() {
                @Override
                public long run() {
                    FragmentTransaction ft = ExtraTransactionImpl.this.from.getFragmentManager().beginTransaction();
                    // Every given fragment is shown in one transaction; with no arguments an empty
                    // transaction is still committed.
                    for(SupportFragment fragment : fragments){
                        ft.show(fragment);
                    }
                    supportCommit(ft, record.runOnExecute);
                    return 0;
                }
            });
        }

        @Override
        public void hide(final SupportFragment... fragments) {
            actionQueue.enqueue(new Action() {
                @Override
                public long run() {
                    FragmentTransaction ft = ExtraTransactionImpl.this.from.getFragmentManager().beginTransaction();
                    // Mirrors show: all fragments are hidden together in a single commit carrying
                    // the record's runnable.
                    for(SupportFragment fragment : fragments){
                        ft.hide(fragment);
                    }
                    supportCommit(ft, record.runOnExecute);
                    return 0;
                }
            });
        }

        @Override
        public void startWithPop(final SupportFragment toFragment) {
            actionQueue.enqueue(new Action() {
                @Override
                public long run() {
                    if(ExtraTransactionImpl.this.from == null || ExtraTransactionImpl.this.from.getFragmentManager() == null) {
                        return 0;
                    }
                    bindFragmentOptions(toFragment, from.getContainerId(), record);
                    toFragment.setFragmentAnimation(record.fragmentAnimation);

                    FragmentTransaction ft = ExtraTransactionImpl.this.from.getFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    ft.add(from.getContainerId(), toFragment, record.tag);
                    supportCommit(ft, record.runOnExecute);

                    // from is removed only when toFragment reports the end of its enter animation,
                    // so from stays in place underneath while that animation plays.
                    toFragment.setCallBack(new SupportFragmentCallBack() {
                        @Override
                        public void onEnterAnimEnd() {
                            // Checked again because from may have been detached between the add
                            // and the animation's end.
                            if(from != null && from.getFragmentManager() != null){
                                FragmentTransaction ft = ExtraTransactionImpl.this.from.getFragmentManager().beginTransaction();
                                ft.remove(from);
                                // Committed without the record's runnable, which stays attached
                                // only to the add transaction.
                                supportCommit(ft);
                            }
                        }
                    });
                    return 0;
                }
            });
        }

        @Override
        public void startWithPopTo(SupportFragment toFragment, Class popToClass) {
            // Defaults to removing the target class as well.
            startWithPopTo(toFragment, popToClass, true);
        }

        @Override
        public void startWithPopTo(final SupportFragment toFragment, final Class popToClass, final boolean includeTargetFragment) {
            record.popToCls = popToClass;
            record.includeTarget = includeTargetFragment;
            actionQueue.enqueue(new Action() {
                @Override
                public long run() {
                    if(ExtraTransactionImpl.this.from == null || ExtraTransactionImpl.this.from.getFragmentManager() == null) {
                        return 0;
                    }
                    bindFragmentOptions(toFragment, from.getContainerId(), record);
                    toFragment.setFragmentAnimation(record.fragmentAnimation);

                    FragmentTransaction ft = ExtraTransactionImpl.this.from.getFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    ft.add(from.getContainerId(), toFragment, record.tag);
                    supportCommit(ft, record.runOnExecute);

                    // The pop runs on from's manager once toFragment's enter animation ends; the
                    // popTo helper returns early if that manager is null by then.
                    toFragment.setCallBack(new SupportFragmentCallBack() {
                        @Override
                        public void onEnterAnimEnd() {
                            // No runOnExecute is passed here, because the caller's runnable is
                            // already attached to the add transaction above. toFragment, now the
                            // top, stays.
                            popTo(ExtraTransactionImpl.this.from.getFragmentManager(), popToClass, includeTargetFragment, null, toFragment);
                        }
                    });
                    return 0;
                }
            });
        }

        @Override
        public void startForResult(SupportFragment toFragment, int requestCode) {
            // Writes the request codes immediately, then queues an ordinary start; requestCode 7
            // puts RequestCode 7 in from's arguments and FromRequestCode 7 in toFragment's.
            record.requestCode = requestCode;
            setStartForResult(from, toFragment, requestCode);
            start(toFragment);
        }

        @Override
        public void pop() {
            actionQueue.enqueue(new Action() {
                @Override
                public int actionType() {
                    // Pops and removes report action type 2 to the queue; starts, show and hide
                    // keep the Action default.
                    return 2;
                }

                @Override
                public long run() {
                    if(from == null || from.getFragmentManager() == null) {
                        return 0;
                    }
                    // Takes the top fragment of from's own manager, which may be from itself or a
                    // fragment started above it.
                    final SupportFragment topFragment = FragmentUtils.getLastFragment(from.getFragmentManager());
                    // An empty manager leaves nothing to pop, so the action reports 0.
                    if(topFragment == null)return 0;

                    // The exit animation is loaded only to read its length; a 300 ms exit makes
                    // run return 300 to the queue.
                    Animation animation = AnimationUtils.loadAnimation(topFragment.getContext(), topFragment.getFragmentAnimation().getExitAnimId());
                    long duration = animation.getDuration();

                    FragmentTransaction ft = ExtraTransactionImpl.this.from.getFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    ft.remove(topFragment);
                    supportCommit(ft, ExtraTransactionImpl.this.record.runOnExecute);
                    return duration;
                }
            });
        }

        @Override
        public void popChild() {
            actionQueue.enqueue(new Action() {
                @Override
                public int actionType() {
                    return 2;
                }

                @Override
                public long run() {
                    // Same steps as pop, but over from's child manager, where loadRootFragment
                    // puts its fragments.
                    final SupportFragment topFragment = FragmentUtils.getLastFragment(from.getChildFragmentManager());
                    if(topFragment == null)return 0;
                    Animation animation = AnimationUtils.loadAnimation(topFragment.getContext(), topFragment.getFragmentAnimation().getExitAnimId());
                    long duration = animation.getDuration();

                    FragmentTransaction ft = ExtraTransactionImpl.this.from.getChildFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    ft.remove(topFragment);
                    supportCommit(ft, ExtraTransactionImpl.this.record.runOnExecute);
                    return duration;
                }
            });
        }

        @Override
        public void popTo(Class popToClass) {
            record.popToCls = popToClass;
            // Passes true, so the target class itself is removed too.
            popTo(ExtraTransactionImpl.this.record.popToCls, true);
        }

        @Override
        public void popTo(final Class popToClass, final boolean includeTargetFragment) {
            record.popToCls = popToClass;
            record.includeTarget = includeTargetFragment;
            actionQueue.enqueue(new Action() {
                @Override
                public int actionType() {
                    return 2;
                }

                @Override
                public long run() {
                    // The captured arguments choose the target, and keep is null, so the top
                    // fragment is removed as well.
                    popTo(ExtraTransactionImpl.this.from.getFragmentManager(), popToClass, includeTargetFragment, ExtraTransactionImpl.this.record.runOnExecute, null);
                    return 0;
                }
            });
        }

        @Override
        public void popChildTo(Class popToClass) {
            record.popToCls = popToClass;
            popChildTo(ExtraTransactionImpl.this.record.popToCls, true);
        }

        @Override
        public void popChildTo(final Class popToClass, final boolean includeTargetFragment) {
            record.popToCls = popToClass;
            record.includeTarget = includeTargetFragment;
            actionQueue.enqueue(new Action() {
                @Override
                public int actionType() {
                    return 2;
                }

                @Override
                public long run() {
                    // The child variant walks from's child manager instead of from's own manager.
                    popTo(ExtraTransactionImpl.this.from.getChildFragmentManager(), popToClass, includeTargetFragment, ExtraTransactionImpl.this.record.runOnExecute, null);
                    return 0;
                }
            });
        }

        @Override
        public void remove(SupportFragment fragment) {
            record.remove = fragment;
            // Defaults to removing with a CLOSE transition.
            remove(fragment, true);
        }

        @Override
        public void remove(final SupportFragment fragment, final boolean anim) {
            record.remove = fragment;
            record.removeAnim = anim;
            actionQueue.enqueue(new Action() {
                @Override
                public int actionType() {
                    return 2;
                }

                @Override
                public long run() {
                    if(ExtraTransactionImpl.this.from == null || ExtraTransactionImpl.this.from.getFragmentManager() == null) {
                        return 0;
                    }

                    FragmentTransaction ft = ExtraTransactionImpl.this.from.getFragmentManager().beginTransaction();
                    // Without anim no transition is set, so the removal plays no close transition.
                    if(anim){
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    }
                    ft.remove(fragment);
                    supportCommit(ft, ExtraTransactionImpl.this.record.runOnExecute);
                    return 0;
                }
            });
        }

        /**
         * All fragments are removed in one transaction with no transition, unlike remove(fragment,
         * anim), and the call returns at once while the work is queued.
         */
        @Override
        public void remove(final SupportFragment... fragments) {
            actionQueue.enqueue(new Action() {
                @Override
                public int actionType() {
                    return 2;
                }

                @Override
                public long run() {
                    if(ExtraTransactionImpl.this.from == null || ExtraTransactionImpl.this.from.getFragmentManager() == null) {
                        return 0;
                    }

                    FragmentTransaction ft = ExtraTransactionImpl.this.from.getFragmentManager().beginTransaction();
                    for(SupportFragment fragment : fragments){
                        ft.remove(fragment);
                    }
                     supportCommit(ft, ExtraTransactionImpl.this.record.runOnExecute);
                    return 0;
                }
            });
        }


        Bundle getArguments(SupportFragment supportFragment){
            // Lazily attaches an empty Bundle so callers can always put keys into the returned
            // bundle.
            if(supportFragment.getArguments() == null){
                supportFragment.setArguments(new Bundle());
            }
            return supportFragment.getArguments();
        }

        void bindFragmentOptions(SupportFragment supportFragment, int containerId, TransactionRecord record){
            // Each start rewrites these keys, so a fragment reused in a second start takes the new
            // container and options.
            Bundle bundle = getArguments(supportFragment);
            bundle.putInt("Fragmentation:ContainerId", containerId);//容器View的ID
            bundle.putString("Fragmentation:Tag", record.tag);//标记Fragment
            bundle.putString("Fragmentation:SimpleName", supportFragment.getClass().getSimpleName());//简短名字
            bundle.putString("Fragmentation:FullName", supportFragment.getClass().getName());//完整的名字
            bundle.putBoolean("Fragmentation:PlayEnterAnim", record.displayEnterAnim);//是否执行显示时的加载动画
            // InitList and SavedInstance are reset to false for every newly started fragment.
            bundle.putBoolean("Fragmentation:InitList", false);
            bundle.putBoolean("Fragmentation:SavedInstance", false);
            bundle.putBoolean("Fragmentation:DontDisplaySelfPopAnim", record.dontDisplaySelfPopAnim);//自己出栈时是否显示动画
        }

        void supportCommit(FragmentTransaction transaction){
            supportCommit(transaction, null);
        }

        void supportCommit(FragmentTransaction transaction, Runnable runOnExecute){
            if(runOnExecute != null){
                // runOnCommit runs the runnable after the transaction has been committed and
                // executed; nothing is attached when it is null.
                transaction.runOnCommit(runOnExecute);
            }
            // commitAllowingStateLoss lets commits from queued actions go through even after the
            // activity has saved its state, at the cost that the change may be lost on restore.
            transaction.commitAllowingStateLoss();
        }

        void setStartForResult(SupportFragment from, SupportFragment to, int requestCode){
            // The two keys pair the fragments: from holds the code it asked with, and the started
            // fragment holds the code it was started with.
            getArguments(from).putInt("Fragmentation:RequestCode", requestCode);
            getArguments(to).putInt("Fragmentation:FromRequestCode", requestCode);
        }
        void setResult(SupportFragment self, int resultCode, Bundle resultData){
            // Both keys overwrite any earlier result stored in self's arguments.
            Bundle bundle = getArguments(self);
            bundle.putInt("Fragmentation:ResultCode", resultCode);
            bundle.putBundle("Fragmentation:ResultData", resultData);
        }

        /**
         * Removes everything from the target up to and including the top fragment, in one CLOSE
         * transaction. Example: fragments [A, B, C, D], target B, top D gives startIndex 1,
         * endIndex 3 and subList [B, C]. The top D is removed separately, unless it is keep (the
         * fragment that startWithPopTo started). With includeTargetFragment B, C and D go; without
         * it only C and D go. Nothing happens if the manager is null or either fragment is not
         * found.
         */
        void popTo(FragmentManager fragmentManager, Class<?> popToClass, boolean includeTargetFragment, Runnable runOnExecute, SupportFragment keep){
            // Returns quietly so callbacks that fire after detachment do nothing.
            if(fragmentManager == null)return;

            SupportFragment topFragment = FragmentUtils.getLastFragment(fragmentManager);
            SupportFragment targetFragment = FragmentUtils.findFragmentByClass(fragmentManager, popToClass);
            if(topFragment == null || targetFragment == null){
                return;
            }

            // Positions in the manager's list mark the range; subList treats endIndex as
            // exclusive, which is why the top fragment is handled on its own below.
            int startIndex = fragmentManager.getFragments().indexOf(targetFragment);
            int endIndex = fragmentManager.getFragments().indexOf(topFragment);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);

            List<Fragment> removeList = fragmentManager.getFragments().subList(startIndex, endIndex);
            if(!includeTargetFragment){
                // With includeTargetFragment false, only the target leaves the range; a range of B
                // and C shrinks to just C.
                removeList.remove(targetFragment);
            }
            for(Fragment fragment : removeList){
                // Entries in the range that are not SupportFragment stay in the manager.
                if(fragment instanceof SupportFragment){
                    ft.remove(fragment);
                }
            }
            // Compared by reference: plain popTo passes keep as null so the top always goes, while
            // startWithPopTo passes the newly started fragment so it survives.
            if(topFragment != keep){
                ft.remove(topFragment);
            }
            supportCommit(ft, runOnExecute);
        }
    }
}
