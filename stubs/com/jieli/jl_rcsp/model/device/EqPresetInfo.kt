// Stand-in for the JieLi RCSP SDK's equaliser presets (jl_rcsp, served by no registry): one EqInfo
// per mode, the mode being its index.
package com.jieli.jl_rcsp.model.device

class EqPresetInfo(var eqInfos: List<EqInfo> = emptyList())
