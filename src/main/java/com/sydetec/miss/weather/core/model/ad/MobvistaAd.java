package com.sydetec.miss.weather.core.model.ad;

import com.mobvista.msdk.out.Campaign;
import com.sydetec.miss.weather.core.model.IModel;

/**
 * The type Mobvista ad.
 */
public class MobvistaAd extends IModel {
    /**
     * The Campaign.
     */
    public Campaign campaign;
}
