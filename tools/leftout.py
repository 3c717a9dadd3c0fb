#!/usr/bin/env python3
"""Keeps left-out.txt honest: builds, and adds each file of src/main/java that fails to compile to
left-out.txt, until the build passes.  --all first empties the list, so that every file that compiles
joins.  --dir D builds in D (default target), so that two builds of one tree don't meet.
Usage: python3 tools/leftout.py [--all] [--dir /tmp/b1]"""
import os, re, subprocess, sys
os.chdir(os.path.dirname(os.path.abspath(__file__)) + '/..')
args = sys.argv[1:]
d = args[args.index('--dir') + 1] if '--dir' in args else os.path.abspath('target')
HEAD = "# Files of src/main/java left out of the build for now; README.md 'Left out' says why.\n"
def listed():
    return [l.split('#')[0].strip() for l in open('left-out.txt') if l.split('#')[0].strip()]
if '--all' in args:
    open('left-out.txt', 'w').write(HEAD)
for it in range(60):
    r = subprocess.run(['mvn', '-B', 'compile', '-Dbuild.dir=' + d], capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(d + '.log', 'w').write(out)
    if r.returncode == 0:
        print('build passes;', len(listed()), 'files left out'); break
    bad = set(re.findall(r'/src/([^:\s]+\.(?:kt|java))[:)]', out))
    for s in set(re.findall(r'kaptStubs/compile/([^:\s]+)\.java:\d+: error', out)):
        pkg, cls = os.path.dirname(s), os.path.basename(s)
        p = 'src/main/java/' + pkg
        for f in (os.listdir(p) if os.path.isdir(p) else []):
            if f.endswith('.kt') and re.search(r'\b(class|object|interface)\s+' + cls + r'\b', open(p + '/' + f).read()):
                bad.add(pkg + '/' + f)
    bad = {b for b in bad if os.path.exists('src/main/java/' + b) and b not in listed()}
    if not bad:
        print(out[-4000:]); print('failed: errors outside src/main/java (see', d + '.log)'); sys.exit(1)
    with open('left-out.txt', 'a') as f:
        f.writelines(b + '\n' for b in sorted(bad))
    print('pass', it, ': left out', len(bad), 'more', flush=True)
