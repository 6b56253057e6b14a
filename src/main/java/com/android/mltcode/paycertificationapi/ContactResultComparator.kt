/*
 * Sorts ContactResult entries by itemGroups: "@" comes first, "#" comes last, and every other
 * group uses ordinary String order.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.ui.contactpicker.ContactResult

import java.util.Comparator

class ContactResultComparator : Comparator<ContactResult> {

    override fun compare(o1: ContactResult, o2: ContactResult): Int {
        return o1.let { o ->
            if(o1.itemGroups.equals(o2.itemGroups)){
                0
            } else if(o1.itemGroups.equals("@") || o2.itemGroups.equals("#")){
                -1
            } else if(o1.itemGroups.equals("#") || o2.itemGroups.equals("@")){
                1
            } else {
                o.itemGroups.compareTo(other = o2.itemGroups)
            }
        }
    }
}
