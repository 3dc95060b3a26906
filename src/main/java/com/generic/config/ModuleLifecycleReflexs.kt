/*
 * Holds fully qualified class names of module initializer classes as string constants.
 * initModuleNames collects a subset of them, in the order written, for code elsewhere to read.
 */
package com.generic.config

object ModuleLifecycleReflexs {
	private const val BaseInit = "com.generic.init.BaseModuleInit"
	private const val KeyValueInit = "com.generic.init.KeyValueModuleInit"
	private const val PushInit = "com.generic.init.PushModuleInit"
	private const val LoggerInit = "com.generic.init.LoggerModuleInit"
	private const val NetworkInit = "com.generic.init.NetworkModuleInit"
	private const val ImageInit = "com.generic.init.ImageLoadModuleInit"
	private const val DBInit = "com.generic.init.DBModuleInit"
	private const val AccountInit = "com.generic.init.AccountModuleInit"
	private const val AnalyticsInit = "com.generic.init.AnalyticsModuleInit"
	private const val ToastInit = "com.generic.init.ToastModuleInit"
	private const val ShareInit = "com.generic.init.ShareModuleInit"
	private const val SplashInit = "com.generic.init.SplashModuleInit"
	private const val MainInit = "com.generic.init.MainModuleInit"
	private const val TimberInit = "com.generic.init.TimberModuleInit"

	/**
	 * A var, so the whole array can be swapped at runtime. Its order starts with BaseInit, then
	 * KeyValueInit, and ends with ToastInit.
	 */
	var initModuleNames: Array<String> = arrayOf(
		BaseInit,
		KeyValueInit,
		LoggerInit,
		DBInit,
		NetworkInit,
		ImageInit,
		AnalyticsInit,
		ToastInit
	)
}
