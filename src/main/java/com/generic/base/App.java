package com.generic.base;

import android.app.Application;
import com.generic.config.ModuleLifecycleReflexs;
import com.generic.init.IModuleInit;
import com.generic.park.JNICall;
import com.generic.park.utils.net.NetParamsUtils;
import com.orhanobut.hawk.Hawk;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: starts the modules named in ModuleLifecycleReflexs (all onInitAhead, then all
 * onInitLow; a name with no class is skipped), then the park parts nothing else starts.
 */
public class App extends Application {

    public static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        List<IModuleInit> modules = new ArrayList<>();
        for (String name : ModuleLifecycleReflexs.INSTANCE.getInitModuleNames()) {
            try {
                modules.add((IModuleInit) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException e) {
                // DBModuleInit and AnalyticsModuleInit are named but have no class.
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
        for (IModuleInit module : modules) module.onInitAhead(this);
        for (IModuleInit module : modules) module.onInitLow(this);
        Hawk.init(this).build();
        JNICall.INSTANCE.init();
        NetParamsUtils.INSTANCE.init();
    }
}
