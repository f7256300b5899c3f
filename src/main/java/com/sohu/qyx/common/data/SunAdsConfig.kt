/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.sohu.qyx.common.data

class SunAdsConfig
