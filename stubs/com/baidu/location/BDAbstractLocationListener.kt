// Stand-in for Baidu's location SDK (not served by any registry): receives location fixes.
package com.baidu.location

abstract class BDAbstractLocationListener {
    abstract fun onReceiveLocation(location: BDLocation)
}
