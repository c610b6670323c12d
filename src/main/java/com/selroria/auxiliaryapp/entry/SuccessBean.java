package com.selroria.auxiliaryapp.entry;

/**
 * Type argument of a response whose body nobody reads; it has no fields.
 */
public class SuccessBean {
}
