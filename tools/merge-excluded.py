#!/usr/bin/env python3
"""Git merge driver for tools/excluded-sources.txt: a path of the base that either side dropped is dropped,
a path that either side added is kept. Lines are matched by their path (the text before '#'), so a side that
only gave a line its reason does not bring back a path that the other side took off.
Usage (git config): python3 tools/merge-excluded.py %O %A %B"""
import sys


def key(line):
    return line.split('#', 1)[0].strip()


base, ours, theirs = (open(p, encoding='utf-8').read().splitlines() for p in sys.argv[1:4])
b = {key(line): line for line in base if key(line)}
o = {key(line): line for line in ours if key(line)}
t = {key(line): line for line in theirs if key(line)}
merged = []
for line in base:
    k = key(line)
    if not k:
        if line in ours and line in theirs:
            merged.append(line)
    elif k in o and k in t:
        merged.append(o[k] if o[k] != line else t[k])
merged += [line for line in ours if key(line) and key(line) not in b]
merged += [line for line in theirs if key(line) and key(line) not in b and key(line) not in o]
with open(sys.argv[2], 'w', encoding='utf-8') as f:
    f.write(''.join(line + '\n' for line in merged))
