package shell

/**
 * Runs a shell command and returns what it printed (stdout then stderr), or null when it cannot be
 * started.
 */
object ShellUtils {
    @JvmStatic
    fun execCommand(command: String): String? {
        return try {
            val process = ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start()
            val output = process.inputStream.bufferedReader().use { it.readText() }
            process.waitFor()
            output
        } catch (e: Exception) {
            null
        }
    }
}
