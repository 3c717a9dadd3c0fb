package listitems

/** The column header row of a sport's splits in a multi-sport split list. */
object HeaderItem
