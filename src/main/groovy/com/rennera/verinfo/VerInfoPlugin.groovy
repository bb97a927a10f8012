/*
 * Registers a Gradle plugin that collects the optional verMajor, verMinor, verRev and verBuildMin
 * project properties and hands them to VerInfoUtils.init. It then copies the version strings
 * VerInfoUtils computes into a 'verinfo' extension for build scripts to read. It also adds two
 * Exec tasks in a 'Version Info' group: one pushes Git tags, the other tags the release.
 */
package com.rennera.verinfo

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.tasks.Exec
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class VerInfoPlugin implements Plugin<Project>
	{
	static Logger slf4jLogger = LoggerFactory.getLogger(VerInfoUtils.class)

	@Override
	void apply(Project project)
		{
		// Assigned before init and before every getter call below.
		VerInfoUtils.projectDir = project.projectDir

		def extension = project.extensions.create('verinfo',
				VerInfoPluginExtension)

		String verMajor = null
		String verMinor = null
		String verRev = null
		String verBuildMin = null

		// Check for project specific version numbers
		if (project.hasProperty('verMajor'))
			{
			verMajor = project.verMajor
			}
		if (project.hasProperty('verMinor'))
			{
			verMinor = project.verMinor
			}
		if (project.hasProperty('verRev'))
			{
			verRev = project.verRev
			}
		if (project.hasProperty('verBuildMin'))
			{
			verBuildMin = project.verBuildMin
			}

		VerInfoUtils.init(verMajor, verMinor, verRev, verBuildMin)

		// A currentYear property overrides the four-digit year taken from the clock.
		if (project.hasProperty('currentYear'))
			extension.currentYear = project.currentYear
		else
			extension.currentYear = (new Date()).format('yyyy')

		extension.buildNumMin = VerInfoUtils.getBuildNumMin()

		// Uses the minimum stored just above, so that assignment must come first.
		extension.buildNum = VerInfoUtils.getBuildNum(extension.buildNumMin)

		extension.displayVersion = VerInfoUtils.getDisplayVersion()

		extension.fullVersion = VerInfoUtils.getFullVersion(extension.buildNum)

		extension.packageVersion = VerInfoUtils.getPackageVersion()

		extension.shortVersion = VerInfoUtils.getShortVersion()

		project.task('pushTags', type: Exec)
				{
				description = 'Push tags to default Git server'
				group = 'Version Info'

				commandLine = ['git', 'push', '--tags']
				}

		project.task('tagRelease', type: Exec)
				{
				description = 'Tag release in Git'
				group = 'Version Info'

				// Decided while the task is configured: a build number of 5 with minimum 5 runs
				// echo and prints a skip note instead of tagging.
				if ( extension.buildNum.toInteger() > extension.buildNumMin )
					{
					try{
						commandLine = ['git', 'tag', '-a',
								'-m', 'Build ' + extension.buildNum,
								extension.fullVersion]
						}
					catch (Exception err)
						{
						println err
						}
					}
				else
					{
					commandLine = 'echo'
					doLast { println "Skipping tag when build number is " +
							extension.buildNumMin }
					}
				}


		return
		}		// apply()

	}
