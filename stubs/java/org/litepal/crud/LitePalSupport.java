package org.litepal.crud;

/**
 * Stand-in for LitePal's model base class, which no registry here serves. DataModel only extends
 * it; nothing stores through it.
 */
public class LitePalSupport {
}
