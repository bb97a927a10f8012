/*
 * Holds version strings for build scripts, each computed once when the extension is created.
 */
package com.rennera.verinfo

class VerInfoP4PluginExtension {
	/**
	 * Declared first because the field initializers below run in order and use it.
	 */
	VerInfoUtils verInfoUtils = new VerInfoUtils()

	String currentYear = new Date().format ('yyyy')
	String displayVersion = verInfoUtils.getDisplayVersion()
	String buildNum = verInfoUtils.getBuildNum(verInfoUtils.getBuildNumMin())
	String fullVersion = verInfoUtils.getFullVersion(buildNum)
	String packageVersion = verInfoUtils.getPackageVersion()
}
