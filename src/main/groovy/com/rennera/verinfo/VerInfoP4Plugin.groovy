/*
 * Gradle plugin that stores the project directory on VerInfoUtils, loads its version.properties
 * and registers a 'verinfo' extension.
 */
package com.rennera.verinfo

import org.gradle.api.Plugin
import org.gradle.api.Project

class VerInfoP4Plugin implements Plugin<Project> {
	void apply(Project project) {
		// Set before create, because creating the extension runs VerInfoUtils calls.
		VerInfoUtils.projectDir = project.projectDir
		VerInfoUtils.init(null, null, null, null)
		project.extensions.create('verinfo', VerInfoP4PluginExtension)
	}
}
