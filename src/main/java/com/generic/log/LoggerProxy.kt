/*
 * Sets up the Logger library and forwards every LogProxy call to it. init adds two adapters and
 * then registers this object with LogManager. The first adapter uses a pretty format but, through
 * LogAdapter, rejects every message. The second writes CSV lines through a disk adapter. Each log
 * method drops a null message or JSON string without logging anything. The tagged overloads fall
 * back to TAG when the tag is null.
 */
package com.generic.log

import com.generic.manager.LogManager
import com.generic.proxy.LogProxy
import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.DiskLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

object LoggerProxy : LogProxy {
    private const val TAG = "277sy"
    /**
     * Call once at startup: each call adds another pair of adapters, so every message would then
     * be written once more.
     */
    fun init() {
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(true) // 显示线程信息
            .methodCount(0) // 要打印的方法计数
            .methodOffset(7) // 要隐藏的内部方法的数量
            .tag(TAG)
            .build()
        // Because LogAdapter.isLoggable returns false, this pretty-printed console adapter
        // receives nothing.
        Logger.addLogAdapter(LogAdapter(formatStrategy))

        val diskFormatStrategy = CsvFormatStrategy.newBuilder()
            .tag(TAG)
            .build()

        Logger.addLogAdapter(DiskLogAdapter(diskFormatStrategy))
        // The adapters are added before registering, so logs routed through LogManager find them
        // ready.
        LogManager.register(this)
    }

    override fun log(msg: String?, vararg args: Any) {
        // Logger formats msg with args in String.format style; a null msg skips the call entirely.
        msg?.let { Logger.i(it, *args) }
    }

    override fun log(msg: String?, tag: String?, vararg args: Any) {
        // Example: log("hi", null) tags the line "277sy". Logger.t sets the tag only for the call
        // chained after it.
        val t = tag ?: TAG
        msg?.let { Logger.t(t).i(it, *args) }
    }

    override fun logD(msg: String?, vararg args: Any) {
        msg?.let { Logger.d(it, *args) }
    }

    override fun logD(msg: String?, tag: String?, vararg args: Any) {
        val t = tag ?: TAG
        msg?.let { Logger.t(t).d(it, *args) }
    }

    override fun logW(msg: String?, vararg args: Any) {
        msg?.let { Logger.w(it, *args) }
    }

    override fun logW(msg: String?, tag: String?, vararg args: Any) {
        val t = tag ?: TAG
        msg?.let { Logger.t(t).w(it, *args) }
    }

    override fun logE(msg: String?, vararg args: Any) {
        msg?.let { Logger.e(it, *args) }
    }

    override fun logE(msg: String?, tag: String?, vararg args: Any) {
        val t = tag ?: TAG
        msg?.let { Logger.t(t).e(it, *args) }
    }

    override fun logJson(json: String?) {
        json?.let {
            Logger.json(it)
        }
    }

    override fun logJson(json: String?, tag: String?) {
        val t = tag ?: TAG
        json?.let { Logger.t(t).json(it) }
    }

    override fun logWTF(msg: String?, vararg args: Any) {
        msg?.let { Logger.wtf(it, *args) }
    }

    override fun logWTF(msg: String?, tag: String?, vararg args: Any) {
        val t = tag ?: TAG
        msg?.let { Logger.t(t).wtf(it, *args) }
    }
}
