package com.dranoto.vahoo.data.model;

import java.io.Serializable;

/**
 * The brand of a shoe in ShoseHomeResume.
 */
public class ShoseBrand implements Serializable {
}
