package com.midaza.securefolderlock.applock.safefolderlock.model;

/**
 * The payload User wraps; no member of it is read.
 */
public class ForcedupdateRequestF {
}
