#!/usr/bin/env python3
"""Git merge driver for tools/excluded-sources.txt: a line of the base that either side dropped is dropped,
a line that either side added is kept. Usage (git config): python3 tools/merge-excluded.py %O %A %B"""
import sys

base, ours, theirs = (open(p, encoding='utf-8').read().splitlines() for p in sys.argv[1:4])
b, o, t = set(base), set(ours), set(theirs)
merged = [line for line in base if line in o and line in t]
merged += [line for line in ours if line not in b]
merged += [line for line in theirs if line not in b and line not in o]
with open(sys.argv[2], 'w', encoding='utf-8') as f:
    f.write(''.join(line + '\n' for line in merged))
