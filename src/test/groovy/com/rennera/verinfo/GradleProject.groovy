/*
 * Test helper: a Gradle project in a temporary folder, with its own git repository, that applies a
 * built plugin and has a 'show' task printing each verinfo value as name=value; runs real gradle.
 */
package com.rennera.verinfo

class GradleProject {
	File dir = File.createTempDir()

	GradleProject(Class plugin) {
		new File(dir, 'build.gradle').text = """
buildscript { dependencies { classpath files('$plugin.protectionDomain.codeSource.location.path') } }
apply plugin: $plugin.name
task show { doLast { verinfo.properties.each { k, v -> if (v instanceof String || v instanceof Integer) println "\$k=\$v" } } }
"""
		git 'init', '-q'
		git 'config', 'user.name', 'Test'
		git 'config', 'user.email', 'test@localhost'
		git 'commit', '-q', '--allow-empty', '-m', 'start'
	}

	String git(String... args) { run(['git', *args]) }

	/** Output lines of a gradle run on the project from outside its folder, which must succeed. */
	List<String> gradle(String... args) { run(['gradle', '--no-daemon', '--offline', '-q', '-p', dir.path, *args], dir.parentFile).readLines() }

	String run(List<String> command, File from = dir) {
		Process process = new ProcessBuilder(command).directory(from).redirectErrorStream(true).start()
		String out = process.inputStream.text
		assert process.waitFor() == 0 : out
		out
	}
}
