package com.fenvinix.drugeyeiraq;

/** A module that xfind names only as a field type; nothing calls it. */
public class goweb {
}
