/*
 * Holds one position fix with its source, time, method and precision; every field is mutable and
 * defaults to zero or NORMAL.
 */
package com.telnevio.smartv3.location

class CustomLocation(var latitude: Double = 0.0,//纬度
                     var longitude: Double = 0.0,//经度
                     var altitude: Double = 0.0,//海拔高度
                     var speed: Float = 0.0f,//速度
                     var sourceType: Int = 0,//数据来源
                     var timestamp: Long = 0L,//获取定位时时间戳
                     var locationType: TYPE = TYPE.NORMAL,//定位方式
                     var direction: Float = 0.0f,//方向角度
                     var radius: Float = 0.0f,//定位半径
                     var accuracy: Float = 0f,//定位精度
                     var satellites: Int = 0,//卫星数
)
{
    /**
     * The constructor Int is not stored as a property, so only the name and ordinal can be read.
     */
    enum class TYPE(type: Int) {
        NORMAL(0), NET(1), OTHER(2)
    }
}
