#!/usr/bin/env bash
# Developer helper (not run by the build): finds the files that compile together and writes the
# compile set into pom.xml: the compiler's <excludes>, the Kotlin files of the kotlin plugin's
# <sourceDirs> and the test files of <testExcludes>. A file that does not compile is dropped, then
# the rest are compiled again, until they all compile.
#   bash build/compile-set.sh
set -uo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
W=$ROOT/target/compile-set
mvn -B -q clean generate-sources > /dev/null 2>&1 || { echo "generate-sources failed (see mvn -B generate-sources)"; exit 1; }
mvn -B -q dependency:build-classpath -Dmdep.outputFile=$W/cp.txt -Dmdep.includeScope=test > /dev/null 2>&1
mkdir -p $W/kout $W/out $W/tout
CP=$ROOT/target/classes:$(cat $W/cp.txt)

# Kotlin: every .kt file, dropping failing ones until the rest compile
KC=~/.m2/repository/org/jetbrains/kotlin
KCP=$KC/kotlin-compiler/2.1.20/kotlin-compiler-2.1.20.jar:$KC/kotlin-stdlib/2.1.20/kotlin-stdlib-2.1.20.jar:$KC/kotlin-script-runtime/2.1.20/kotlin-script-runtime-2.1.20.jar:$(ls $KC/kotlin-reflect/*/kotlin-reflect-*.jar | head -1):$(ls ~/.m2/repository/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar | head -1):$(ls ~/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/kotlinx-coroutines-core-jvm-*.jar | tail -1):$(ls ~/.m2/repository/org/jetbrains/annotations/*/annotations-*.jar | head -1)
kt=$(find src/main/java stubs -name '*.kt' | sort)
for i in 1 2 3 4 5 6 7 8; do
    [ -z "$kt" ] && break
    rm -rf $W/kout/*
    java -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 17 \
        -Xnullability-annotations=@android.annotation:ignore \
        -Xjava-source-roots=$ROOT/src/main/java,$ROOT/stubs,$ROOT/target/generated-sources/r \
        -cp "$CP" -d $W/kout $kt > $W/kotlin.log 2>&1
    bad=$(grep -oE '^(/|src/|stubs/)[^:]*\.kt' $W/kotlin.log | sed "s|^$ROOT/||" | sort -u)
    [ -z "$bad" ] && break
    kt=$(comm -23 <(echo "$kt" | tr ' ' '\n' | sort) <(echo "$bad"))
done
echo "$kt" | grep . > $W/kotlin.txt || : > $W/kotlin.txt

python3 - "$ROOT" "$W" "$CP" <<'PY'
import glob, os, re, subprocess, sys
root, W, cp = sys.argv[1:4]
rel = lambda f: os.path.relpath(f, root)

def fixpoint(files, classpath, out):
    dropped = set()
    while True:
        keep = [f for f in files if f not in dropped]
        if not keep:
            return dropped
        open(W + '/files.txt', 'w').write('\n'.join(keep))
        r = subprocess.run(['javac', '-proc:none', '-implicit:none', '-nowarn', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8',
                            '-d', out, '-cp', classpath, '@' + W + '/files.txt'], capture_output=True, text=True)
        bad = set(re.findall(r'^(/\S+\.java):\d+: error', r.stderr, re.M))
        if not bad:
            return dropped
        dropped |= bad

main = sorted(glob.glob(root + '/src/main/java/**/*.java', recursive=True) + glob.glob(root + '/stubs/**/*.java', recursive=True)
              + glob.glob(root + '/target/generated-sources/r/**/*.java', recursive=True))
dropped = fixpoint(main, W + '/kout:' + cp, W + '/out')
tests = sorted(glob.glob(root + '/src/test/java/**/*.java', recursive=True))
tdropped = fixpoint(tests, W + '/out:' + W + '/kout:' + cp, W + '/tout')

p = open(root + '/pom.xml').read()
def put(p, begin, end, lines):
    a = p.index(begin) + len(begin)
    b = p.index(end)
    b = p.rindex('\n', 0, b) + 1
    return p[:a] + ''.join('\n' + l for l in lines) + '\n' + p[b:]
ex = sorted(re.sub(r'^(src/main/java|stubs)/', '', rel(f)).replace('$', '?') for f in dropped)
p = put(p, '<!-- EXCLUDES-BEGIN -->', '<!-- EXCLUDES-END -->', ['                        <exclude>%s</exclude>' % e for e in ex])
kts = [l.strip() for l in open(W + '/kotlin.txt') if l.strip()]
p = put(p, '<!-- KOTLIN-BEGIN -->', '<!-- KOTLIN-END -->', ['                                <sourceDir>${project.basedir}/%s</sourceDir>' % k for k in kts])
tex = sorted(os.path.relpath(f, root + '/src/test/java') for f in tdropped)
p = put(p, '<!-- TESTEXCLUDES-BEGIN -->', '<!-- TESTEXCLUDES-END -->', ['                                <testExclude>%s</testExclude>' % t for t in tex])
open(root + '/pom.xml', 'w').write(p)
print('java: %d of %d compile; kotlin: %d compile; tests: %d of %d compile'
      % (len(main) - len(dropped), len(main), len(kts), len(tests) - len(tdropped), len(tests)))
PY
