/*
 * Runs the P4 plugin in a throwaway git project and checks that version.properties sets the
 * version and that buildNum is one above the latest tag's last part.
 */
package com.rennera.verinfo

import org.junit.Test

class VerInfoP4PluginTest {
	@Test
	void valuesFromVersionPropertiesAndLatestTag() {
		GradleProject project = new GradleProject(VerInfoP4Plugin)
		new File(project.dir, 'version.properties').text = 'app.ver.major=3\napp.ver.minor=2\napp.ver.rev=0\n'
		project.git 'tag', '2.1.3.7'
		def out = project.gradle('show')
		assert out.containsAll(['displayVersion=3.2', 'fullVersion=3.2.0.8', 'packageVersion=3.2.0', 'buildNum=8',
				"currentYear=${new Date().format('yyyy')}".toString()])
	}
}
