package com.sohu.qyx.launcher

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * The start: `mvn -q -B test-compile exec:java` runs [LaunchRun] under Robolectric outside surefire.
 */
object Launcher {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        System.setProperty("robolectric.bindRealServices", "true")
        val result = JUnitCore.runClasses(LaunchRun::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        println("launcher: ${if (result.wasSuccessful()) "OK" else "FAILED"}")
        // Robolectric's main thread is not a daemon: end the JVM (and exec:java) here
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
