/*
 * Builds application version strings from major, minor and rev values held in one shared static
 * Properties object, seeded from init arguments and then overridden by a version.properties file
 * in projectDir. Set projectDir and call init before any getter, since every getter reads
 * versionProps. getBuildNum derives the next build number from the latest git tag.
 */
package com.rennera.verinfo

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class VerInfoUtils {

  static String projectDir
  static Properties versionProps
  static Logger slf4jLogger = LoggerFactory.getLogger(VerInfoUtils)

  static init(def verMajor, def verMinor, def verRev, def verBuildMin) {
    versionProps = new Properties()

    // Null or empty arguments become '0'; values loaded from the file later replace these
    // defaults.
    versionProps['app.ver.major'] = verMajor ?: '0'
    versionProps['app.ver.minor'] = verMinor ?: '0'
    versionProps['app.ver.rev'] = verRev ?: '0'
    versionProps['app.ver.minbuildnum'] = verBuildMin ?: '0'

    File vp = new File(projectDir, 'version.properties')
    if (vp.exists()) {
      Properties fileProps = new Properties()
      vp.withInputStream { fileProps.load(it) }
      versionProps.putAll(fileProps)
      if (!fileProps.containsKey('app.ver.minor') || !fileProps.containsKey('app.ver.major') || !fileProps.containsKey('app.ver.rev')) {
        slf4jLogger.warn("Warning: Looking for app.ver.major, app.ver.minor and app.ver.rev in 'version.properties' file")
      }
    } else {
      // Only warns when no major was passed in.
      if (verMajor == null) {
        slf4jLogger.warn("Warning: Can't find file '{}' in '{}'", 'version.properties', projectDir)
      }
    }

  }

  static String getDisplayVersion() {
    String appVersion = "${versionProps['app.ver.major']}.${versionProps['app.ver.minor']}"

    // A rev of '0' is dropped: major 2, minor 1, rev 0 gives "2.1"; rev 3 gives "2.1.3".
    if (versionProps['app.ver.rev'] != '0')
      appVersion += ".${versionProps['app.ver.rev']}"

    return appVersion
  }

  static String getFullVersion(String bn) {
    String appVersionFull = "${versionProps['app.ver.major']}.${versionProps['app.ver.minor']}.${versionProps['app.ver.rev']}"

    appVersionFull += ".${bn}"

    return appVersionFull
  }

  static String getPackageVersion() {
    return "${versionProps['app.ver.major']}.${versionProps['app.ver.minor']}.${versionProps['app.ver.rev']}"
  }

  static String getShortVersion() {
    return "${versionProps['app.ver.major']}.${versionProps['app.ver.minor']}"
  }

  static Integer getBuildNum(def min) {
    Integer buildNum = min

    // Runs in projectDir; if git fails or no tag matches, min is returned.
    def tagNameProc = 'git describe --tags'.execute((String[]) null, new File(projectDir))
    tagNameProc.waitFor()
    if (tagNameProc.exitValue() == 0) {
      def tagName = tagNameProc.text.trim()
      // the next build number follows the one in the latest major.minor.rev.buildnum tag
      String currentBuildNum = tagName.find(/^(?<version>(?<major>\d+)\.(?<minor>\d+)\.(?<rev>\d+)\.(?<buildnum>\d+))/) { match, ver, major, minor, rev, bnum -> bnum }
      if (currentBuildNum) {
        buildNum = currentBuildNum.toInteger() + 1
      }
    }

    return buildNum
  }

  static Integer getBuildNumMin() {
    // Throws if the stored value is not numeric.
    return versionProps['app.ver.minbuildnum'].toInteger()
  }
}
