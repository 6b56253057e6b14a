// Stand-in for Baidu's location SDK (not served by any registry): the street address of a fix.
package com.baidu.location

class Address(@JvmField val address: String? = null)
