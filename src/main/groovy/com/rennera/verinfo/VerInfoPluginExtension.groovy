/*
 * Defaults that apply overwrites with computed version values for build scripts.
 */
package com.rennera.verinfo

class VerInfoPluginExtension
	{
	String currentYear = '0'
	String displayVersion = '0.0.0'
	String fullVersion = '0.0.0.0'
	String packageVersion = '0.0.0'
	String shortVersion = '0.0'
	String buildNum = '0'
	Integer buildNumMin = 0
	}
