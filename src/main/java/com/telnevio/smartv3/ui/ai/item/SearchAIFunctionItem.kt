package com.telnevio.smartv3.ui.ai.item

/** A search hit of SearchFuncActivity: the function's card on the layout's own background. */
class SearchAIFunctionItem : AIFunctionItem(1)
