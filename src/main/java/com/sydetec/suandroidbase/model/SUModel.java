package com.sydetec.suandroidbase.model;

import java.io.Serializable;

/**
 * Base of every model; models travel in Bundles and intent extras.
 */
public class SUModel implements Serializable {
}
