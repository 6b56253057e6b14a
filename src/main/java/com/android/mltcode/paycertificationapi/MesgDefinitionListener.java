/*
 * Declares one callback method that receives an Ix00oIoI value.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Ix00oIoI;

public interface MesgDefinitionListener {
    public void onMesgDefinition(Ix00oIoI mesgDef);
}
