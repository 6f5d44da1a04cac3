package com.velretix.project;

/**
 * Binding variable ids, in the order DataBinderMapper's convertBrIdToString lists their names.
 */
public class BR {
    public static final int _all = 0;
    public static final int bean = 1;
    public static final int last_second_num = 2;
}
