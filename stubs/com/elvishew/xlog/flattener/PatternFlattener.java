// Stand-in for xlog (com.elvishew.xlog): the pattern is kept, lines are written as "tag: message".
package com.elvishew.xlog.flattener;

public class PatternFlattener {
    public PatternFlattener(String pattern) {}
}
