package com.tenmeter.smlibrary.entity

/** Stand-in of the motion-game SDK (no registry serves it): a category of the store with its games. */
class SMIconListParent(var iconId: Int = 0, var iconName: String = "", var gameList: List<SMGameInfo> = emptyList())
