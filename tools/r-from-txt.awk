# Writes R.java for one AAR package: the symbols listed in the AAR's R.txt, with the values
# that aapt gave them in the app (as AGP does for library R classes).
# Usage: awk -v pkg=<package> -f r-from-txt.awk <app R.txt> <AAR R.txt>...
# R.txt lines: "int attr colorPrimary 0x7f030001", "int[] styleable Foo { 0x7f030001, ... }", "int styleable Foo_bar 0"
FNR == NR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; next }
{
  key = $2 " " $3
  # a framework attr newer than the API 29 framework-res (android:lStar) is dropped from the AAR's styleables:
  # its index points at the AAR's own attr of that name (ColorStateListItem_android_lStar -> ColorStateListItem_lStar)
  if (!(key in val) && $2 == "styleable" && $3 ~ /_android_/) { alt = $2 " " $3; sub(/_android_/, "_", alt); if (alt in val) val[key] = val[alt] }
  if (!(key in val)) { missing++; next }  # a resource of an older version of a dependency: AGP drops it too
  if (seen[key]++) next
  body[$2] = body[$2] "    public static " $1 " " $3 " = " val[key] ";\n"
}
END {
  if (missing) printf "r-from-txt: %s: %d symbols of its R.txt are not in the app\n", pkg, missing > "/dev/stderr"
  printf "/* Generated from R.txt by tools/r-from-txt.awk. */\npackage %s;\n\npublic final class R {\n", pkg
  for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
  print "}"
}
