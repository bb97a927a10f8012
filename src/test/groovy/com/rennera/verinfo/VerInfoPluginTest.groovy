/*
 * Drives the verinfo plugin through real gradle runs on a fresh git project, checking the derived
 * version values and checking the tagRelease and pushTags tasks against the repository they leave.
 */
package com.rennera.verinfo

import org.junit.Test

class VerInfoPluginTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own temporary repository.
	 */
	GradleProject project = new GradleProject(VerInfoPlugin)

	@Test
	void valuesFromVersionPropertiesAndLatestTag() {
		new File(project.dir, 'version.properties').text = 'app.ver.major=3\napp.ver.minor=2\napp.ver.rev=0\n'
		project.git 'tag', '2.1.3.7'
		// The file's major of 3 wins over -PverMajor=9, and buildNum 8 is the tag's last part, 7,
		// plus one.
		def out = project.gradle('show', '-PverMajor=9', '-PcurrentYear=2020')
		assert out.containsAll(['displayVersion=3.2', 'fullVersion=3.2.0.8', 'packageVersion=3.2.0',
				'shortVersion=3.2', 'buildNum=8', 'buildNumMin=0', 'currentYear=2020'])
	}

	@Test
	void valuesFromProjectPropertiesWithoutFileOrTag() {
		// With no file, rev 5 shows in displayVersion, while rev 0 above was left out.
		def out = project.gradle('show', '-PverMajor=4', '-PverRev=5', '-PverBuildMin=12')
		assert out.containsAll(['displayVersion=4.0.5', 'fullVersion=4.0.5.12', 'buildNum=12', 'buildNumMin=12',
				"currentYear=${new Date().format('yyyy')}".toString()])
	}

	@Test
	void tagReleaseTagsFullVersionAboveMinimum() {
		project.git 'tag', '1.0.0.3'
		project.gradle('tagRelease', '-PverMajor=1')
		// Type 'tag' means an annotated tag object, not a lightweight one.
		assert project.git('cat-file', '-t', '1.0.0.4').trim() == 'tag'
		assert project.git('tag', '-l', '-n1', '1.0.0.4').contains('Build 4')
	}

	@Test
	void tagReleaseSkipsAtMinimum() {
		def out = project.gradle('tagRelease', '-PverBuildMin=5')
		assert out.contains('Skipping tag when build number is 5')
		assert project.git('tag').isEmpty()
	}

	@Test
	void pushTagsPushesToOrigin() {
		File origin = File.createTempDir()
		project.run(['git', 'init', '-q', '--bare', origin.path])
		project.git 'remote', 'add', 'origin', origin.path
		project.git 'tag', '1.2.3.4'
		project.gradle('pushTags')
		assert project.run(['git', '--git-dir', origin.path, 'tag']).trim() == '1.2.3.4'
	}
}
