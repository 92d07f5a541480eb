package l.m.c

/**
 * How many ads one native express request has collected so far.
 */
class t {
    var count = 0
}
