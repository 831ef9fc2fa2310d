// The name logging.Logger2 (its QQ log copy) gives the string helpers in strings.Strings.
package strings

typealias TextJoin = Strings
