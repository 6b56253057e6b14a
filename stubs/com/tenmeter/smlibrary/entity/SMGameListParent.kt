package com.tenmeter.smlibrary.entity

/** Stand-in of the motion-game SDK (no registry serves it): the games the SDK's list page shows under a tag. */
class SMGameListParent(var tagId: Int = 0, var tagName: String = "", var gameList: List<SMGameInfo> = emptyList())
