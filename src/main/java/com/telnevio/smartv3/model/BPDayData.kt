package com.telnevio.smartv3.model

/**
 * One hour of blood-pressure readings (mmHg) for the day chart: the extremes (0 while none) and
 * the sums and counts for the averages.
 */
class BPHourData {
    var dbpMax = 0
    var dbpMin = 0
    var sbpMax = 0
    var sbpMin = 0
    var dbpTotal = 0
    var dbpNum = 0
    var sbpTotal = 0
    var sbpNum = 0
}

/** One day of the month chart: the extremes (mmHg, 0 while none) and the day's status text. */
class BPDayData {
    var dbpMax = 0
    var dbpMin = 0
    var sbpMax = 0
    var sbpMin = 0
    var status = ""
}
