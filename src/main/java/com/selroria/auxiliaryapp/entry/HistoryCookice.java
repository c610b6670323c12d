package com.selroria.auxiliaryapp.entry;

/**
 * Empty class with no fields or methods; nothing here reads or writes it.
 */
public class HistoryCookice {
}
