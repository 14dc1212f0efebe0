/*
 * Module names that LogFactory turns into log names such as "atic.ATIC_CORE_BASE".
 */
package com.hs.lego.core.base.constant;

/**
 * The modules that write logs of their own.
 */
public enum Module {
    ATIC_CORE_BASE,
    ATIC_CBB_SECNE,
    ATIC_CBB_REST_DDOS
}
