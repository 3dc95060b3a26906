/*
 * Queues APK downloads through the system DownloadManager, records name-to-id, id-to-name and
 * name-to-path entries in KV, and polls every tracked task once a second. The first start call
 * fetches the service and schedules the poller. Each later call enqueues a request, stores the
 * mappings and registers a listener that installs the APK when the task succeeds. On each run the
 * poller starts one thread per tracked id to call updateView. updateView reads progress and status
 * through queryTaskInfo, passes them to the listener, and drops finished tasks from both
 * collections one second later on the main thread.
 */
package com.generic.manager.down

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.generic.park.utils.KV
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 自定义下载器
 */
object DownManager {
    /**
     * Set only after dm is assigned and the poller is scheduled, so start performs that setup on
     * its first call only.
     */
    var hasInit = false
    lateinit var dm: DownloadManager

    /**
     * < 任务id，任务监听 >
     */
    val notifyMap = ConcurrentSkipListMap<Long, MyDownloadListener>()
    /**
     * Ids the poller visits; it is backed by ConcurrentHashMap, so it can be iterated on the pool
     * thread while start adds ids and the main thread removes them.
     */
    val taskIDs: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    var scheduledExecutorService =
        Executors.newScheduledThreadPool(5)
    /**
     * Exceptions are swallowed because a run that throws would stop scheduleAtFixedRate from
     * running the poller again.
     */
    var command = Runnable {
        try {
            taskIDs.forEach {
                Thread{
                    updateView(it)
                }.start()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * 添加APK下载任务
     * @param url       APK下载链接
     * @param pn        包名
     * @param name      APK名称
     */
    fun start(url: String?, pn: String?, name: String?) {
        //检测数据
        if (url.isNullOrEmpty()) {
            // A null or empty URL enqueues nothing and registers no listener.
            return
        }
        //主动切换线程
        GlobalScope.launch(Dispatchers.IO) {
            //第一次需要手动初始化
            if (!hasInit) {
                //得到下载管理器对象
                dm = Utils.getApp().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                //下载管理器查询监听（每秒执行一次）
                scheduledExecutorService.scheduleAtFixedRate(command, 0, 1, TimeUnit.SECONDS)
                hasInit = true
            }

            //设置下载路径
            val targetFile = File(Utils.getApp().externalCacheDir, "apks/$name.apk")
            // Saves to apks/<name>.apk under the external cache dir, shows a visible notification
            // and allows both mobile and Wi-Fi networks.
            val request = DownloadManager.Request(Uri.parse(url)).apply {
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                setDestinationUri(Uri.fromFile(targetFile))
                setMimeType("application/vnd.android.package-archive")
                setTitle(name)
                setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            }

            //加入下载队列
            val downloadId = dm.enqueue(request)
            //以名称存储任务ID
            KV.set((name ?: ""), downloadId)
            //以任务ID存储名称
            KV.set("down_$downloadId", (name ?: ""))

            //以名称存储下载路径
            KV.set((name ?: ""), targetFile.absolutePath)

            //添加到任务
            taskIDs.add(downloadId)
            // The poller may report success more than once before removal, so hasInstalled limits
            // installation to once per task.
            notifyMap[downloadId] = object : MyDownloadListener(downloadId) {
                //每个任务只安装一次
                private var hasInstalled = false

                override fun progress(state: Int, progress: Int, total: Int) {
                    if (state == DownloadManager.STATUS_SUCCESSFUL) {
                        // Gets the name from "down_<id>", then the path stored under that name;
                        // nothing is installed if no file exists there.
                        val apkName = KV.getS("down_$mId", "")
                        val apkPath = KV.getS(apkName, "")
                        if ((File(apkPath)).exists() && !hasInstalled) {
                            AppUtils.installApp(File(apkPath))
                            hasInstalled = true
                        }
                    }
                }
            }
        }
    }

    /**
     * 查询任务进度并回调对应的监听
     *
     * @param taskID     任务ID
     */
    fun updateView(taskID: Long) {

        // 无效的任务ID直接忽略
        if (taskID == -1L) {
            // A -1 id is skipped before any query.
            return
        }

        // Result layout is [downloaded, total, status]. For example, 512 of 2048 bytes while
        // running gives progress(STATUS_RUNNING, 512, 2048), with the arguments reordered below.
        val result = queryTaskInfo(taskID)
        val allSize = result[1]
        val downSize = result[0]
        val status = result[2]

        notifyMap[taskID]?.progress(status, downSize, allSize)

        // 如果任务已完成
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            // 延时1秒移除已完成的任务
            Handler(Looper.getMainLooper()).postDelayed({ notifyMap.remove(taskID);taskIDs.remove(taskID) }, 1000)
        }
    }

    /**
     * 通过任务编号查询任务进度
     *
     * @param downloadId     任务编号
     * @return 成功查询结果 以数组形式返回
     */
    fun queryTaskInfo(downloadId: Long): IntArray {
        // If no row is found, the defaults are returned: -1 bytes and status 0, which matches no
        // DownloadManager status. Listeners therefore ignore it and the task is never removed.
        val result = intArrayOf(-1, -1, 0)
        val query = DownloadManager.Query().setFilterById(downloadId)
        var cursor: Cursor? = null
        try {
            // Requires dm to be set by start. The cursor is closed in finally even if a column
            // lookup throws.
            cursor = dm.query(query)
            if (cursor != null && cursor.moveToFirst()) {
                // 获取当前任务已下载的字节数
                result[0] =
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                // 获取下载任务的总字节数
                result[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                // 获取当前下载任务的状态码
                result[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            }
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Per-task callback; mId is the download id, used to look up the stored name.
     */
    abstract class MyDownloadListener(val mId: Long) {
        abstract fun progress(state: Int, progress: Int, total: Int)
    }
}
