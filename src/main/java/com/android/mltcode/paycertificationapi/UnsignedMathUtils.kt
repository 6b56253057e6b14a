/*
 * Compares Byte, Short, Int and Long values as if they were unsigned, returning the larger or
 * smaller original signed value. Each type has a two-argument base form, a vararg form that folds
 * it from left to right, and a three-argument form that nests it. Negative inputs therefore rank
 * above all non-negative ones.
 */
package com.android.mltcode.paycertificationapi

object UnsignedMathUtils {


    /**
     * Masking with 0xFF reads the byte as 0..255, so -1 (255) beats 127 and is returned. On a tie
     * the first argument wins.
     */
    fun maxUnsignedByte(b1:Byte, b2:Byte):Byte = if ( ( b1.toInt() and 0xFF ) >= (b2.toInt() and 0xFF) ) b1 else b2
    /**
     * Folds the two-argument form over the extra values in order. With no extras, b1 is returned
     * unchanged.
     */
    fun maxUnsignedByte(b1:Byte, vararg bArr:Byte):Byte {
        var result:Byte = b1
        for (b in bArr){
            result = maxUnsignedByte(result, b)
        }
        return result;
    }



    /**
     * Same rule over 0..65535: -32768 reads as 32768 and so beats 32767.
     */
    fun maxUnsignedShort(s1:Short, s2:Short) = if ( ( s1.toInt() and 0xFFFF ) >= (s2.toInt() and 0xFFFF) ) s1 else s2
    fun maxUnsignedShort(s1:Short, vararg shortArr:Short):Short {
        var result:Short = s1
        for (s in shortArr){
            result = maxUnsignedShort(result, s)
        }
        return result;
    }



    /**
     * toUInt keeps the bits, so -1 reads as 4294967295 and maxUnsignedInt(-1, 5) returns -1.
     */
    fun maxUnsignedInt (i1:Int , i2:Int) = if ( i1.toUInt() >= i2.toUInt() ) i1 else i2
    fun maxUnsignedInt(i1:Int, vararg intArr:Int):Int {
        var result = i1
        for (i in intArr){
            result = maxUnsignedInt(result, i)
        }
        return result;
    }



    fun maxUnsignedLong (l1:Long , l2:Long) = if ( l1.toULong() >= l2.toULong() ) l1 else l2
    fun maxUnsignedLong(l1:Long, vararg longArr:Long):Long {
        var result = l1
        for (arg in longArr){
            result = maxUnsignedLong(result, arg)
        }
        return result;
    }



    /**
     * Converting with toUByte ranks values the same as masking. minUnsignedByte(-1, 0) returns 0,
     * and ties keep b1.
     */
    fun minUnsignedByte (b1:Byte, b2:Byte) = if ( b1.toUByte() <= b2.toUByte() ) b1 else b2
    fun minUnsignedByte(b1:Byte, vararg bArr:Byte):Byte {
        var result = b1
        for (b in bArr){
            result = minUnsignedByte(result, b)
        }
        return result;
    }



    fun minUnsignedShort (s1:Short, s2:Short) = if ( s1.toUShort() <= s2.toUShort() ) s1 else s2
    fun minUnsignedShort(s1:Short, vararg shortArr:Short):Short {
        var result = s1
        for (s in shortArr){
            result = minUnsignedShort(result, s)
        }
        return result;
    }



    fun minUnsignedInt (i1:Int , i2:Int) = if ( i1.toUInt() <= i2.toUInt() ) i1 else i2
    fun minUnsignedInt(i1:Int, vararg intArr:Int):Int {
        var result = i1
        for (i in intArr){
            result = minUnsignedInt(result, i)
        }
        return result;
    }



    fun minUnsignedLong (l1:Long , l2:Long) = if ( l1.toULong() <= l2.toULong() ) l1 else l2
    fun minUnsignedLong(l1:Long, vararg longArr:Long):Long {
        var result = l1
        for (l in longArr){
            result = minUnsignedLong(result, l)
        }
        return result;
    }



    /**
     * With exactly three arguments Kotlin picks these fixed forms over the vararg ones. Both give
     * the same value.
     */
    fun maxUnsignedByte(b1:Byte, b2:Byte, b3:Byte) = maxUnsignedByte(b1, maxUnsignedByte(b2, b3))
    fun maxUnsignedShort(s1:Short, s2:Short, s3:Short) = maxUnsignedShort(s1, maxUnsignedShort(s2, s3))
    fun maxUnsignedInt(i1:Int, i2:Int, i3:Int) = maxUnsignedInt(i1, maxUnsignedInt(i2, i3))
    fun maxUnsignedLong(l1:Long, l2:Long, l3:Long) = maxUnsignedLong(l1, maxUnsignedLong(l2, l3))

    fun minUnsignedByte(b1:Byte, b2:Byte, b3:Byte) = minUnsignedByte(b1, minUnsignedByte(b2, b3))
    fun minUnsignedShort(s1:Short, s2:Short, s3:Short) = minUnsignedShort(s1, minUnsignedShort(s2, s3))
    fun minUnsignedInt(i1:Int, i2:Int, i3:Int) = minUnsignedInt(i1, minUnsignedInt(i2, i3))
    fun minUnsignedLong(l1:Long, l2:Long, l3:Long) = minUnsignedLong(l1, minUnsignedLong(l2, l3))
}
