#!/usr/bin/env python3
"""Keeps left-out.txt honest: builds, and adds each file of src/main/java that fails to compile to
left-out.txt, until the build passes.  --all first empties the list, so that every file that compiles
joins.  --dir D builds in D (default target), so that two builds of one tree don't meet.
Usage: python3 tools/leftout.py [--all] [--dir /tmp/b1]"""
import os, re, subprocess, sys
os.chdir(os.path.dirname(os.path.abspath(__file__)) + '/..')
args = sys.argv[1:]
d = args[args.index('--dir') + 1] if '--dir' in args else os.path.abspath('target')
LIST = os.environ.get('LEFT_OUT', 'left-out.txt')  # the list to keep (tools/sources.sh reads the same)
HEAD = "# Files of src/main/java left out of the build for now; README.md 'Left out' says why.\n"
def listed():
    return [l.split('#')[0].strip() for l in open(LIST) if l.split('#')[0].strip()]
if '--all' in args:
    # lines with a reason ('path  # why') stay: those files are out for good (e.g. Hilt writes them itself)
    kept = [l for l in open(LIST) if '#' in l and l.split('#')[0].strip()]
    open(LIST, 'w').write(HEAD + ''.join(kept))
def stub_source(stub):
    """The Kotlin file that declares the class of a kapt stub (package path/ClassName)."""
    pkg, cls = os.path.dirname(stub), os.path.basename(stub)
    p = 'src/main/java/' + pkg
    return {pkg + '/' + f for f in (os.listdir(p) if os.path.isdir(p) else [])
            if f.endswith('.kt') and re.search(r'\b(class|object|interface)\s+' + cls + r'\b', open(p + '/' + f).read())}
def declaring(cls):
    """The files of src/main/java that declare a class or object named cls."""
    hit = subprocess.run(['grep', '-rlE', r'(class|object) ' + cls + r'\b', 'src/main/java'], capture_output=True, text=True).stdout.split()
    return {h[len('src/main/java/'):] for h in hit}
for it in range(60):
    r = subprocess.run(['mvn', '-B', 'compile', '-Dbuild.dir=' + d], capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(d + '.log', 'w').write(out)
    if r.returncode == 0:
        print('build passes;', len(listed()), 'files left out'); break
    bad = set(re.findall(r'/src/([^:\s]+\.(?:kt|java))[:)]', out))
    # (a missing Hilt_X base only follows from another error: Hilt generates it once kapt runs clean)
    hilt_only = set(re.findall(r'kaptStubs/compile/([^:\s]+)\.java:\d+: error: cannot find symbol\n[^\n]*\n[^\n]*\n\s*symbol:\s+class Hilt_', out))
    for s in set(re.findall(r'kaptStubs/compile/([^:\s]+)\.java:\d+: error', out)) - hilt_only:
        bad |= stub_source(s)
    # a class of the first commit that a generator writes too
    for cls in set(re.findall(r'error: duplicate class: ([\w.]+)', out)):
        f = cls.replace('.', '/') + '.java'
        if os.path.exists('src/main/java/' + f): bad.add(f)
    # Hilt/Dagger name the class they could not process, or the one a missing binding is injected into:
    # that file goes out, but only once no file fails on its own (what Dagger misses may come from a file
    # that is going out anyway)
    direct = {b for b in bad if os.path.exists('src/main/java/' + b) and b not in listed()}
    names = set()
    if not direct:
        names = set(re.findall(r"unable to process '(?:[\w.]+\.)?(\w+)[(']", out))
        # an @Inject member whose type can't be resolved: the class that holds it (a missing Hilt_ base
        # only follows from other errors)
        for block in out.split('unable to process')[1:]:
            block = block.split('[ERROR] error:')[0].split('\nerror:')[0]
            if '(ERROR superclass)' not in block:
                names |= {c.split('.')[-1] for c in re.findall(r'element \(CLASS\): ([\w.]+)', block)}
    names = {c for c in names if declaring(c)}
    if not direct and not names:
        # at last, the classes whose Hilt_ base Hilt could not write
        names = {c.split('.')[-1] for c in re.findall(r'element \(CLASS\): ([\w.]+)', out)}
    if not direct and not names:
        for block in re.findall(r'is injected at\s*\n[^\n]*?([\w.]+)\(', out):
            names |= {p for p in block.split('.') if p[:1].isupper()}
    for cls in names:
        bad |= declaring(cls)
    bad = {b for b in bad if os.path.exists('src/main/java/' + b) and b not in listed()}
    if not bad:
        # nothing else fails: the classes whose Hilt_ base is missing fail on their own (an unresolved
        # type Hilt waits for), so they go out
        for st in hilt_only:
            bad |= stub_source(st)
        bad = {b for b in bad if b not in listed()}
    if not bad:
        print(out[-4000:]); print('failed: errors outside src/main/java (see', d + '.log)'); sys.exit(1)
    with open(LIST, 'a') as f:
        f.writelines(b + '\n' for b in sorted(bad))
    print('pass', it, ': left out', len(bad), 'more', flush=True)
