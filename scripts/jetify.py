#!/usr/bin/env python3
"""Rewrites the old support-library names to their AndroidX homes, as Gradle's jetifier would,
in the class files and layout XML given on the command line (material-dialogs 0.9.6.0, its
progress bar and the rating dialog were built against the support library)."""
import struct, sys

MAP = [  # most specific first
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/v4/content/', 'androidx/core/content/'),
    ('android/support/v4/graphics/', 'androidx/core/graphics/'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/util/', 'androidx/collection/'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/v7/widget/LinearLayoutManager', 'androidx/recyclerview/widget/LinearLayoutManager'),
    ('android/support/v7/widget/GridLayoutManager', 'androidx/recyclerview/widget/GridLayoutManager'),
    ('android/support/v7/widget/', 'androidx/appcompat/widget/'),
    ('android/support/v7/app/', 'androidx/appcompat/app/'),
]

def rename(text, sep):
    for old, new in MAP:
        text = text.replace(old.replace('/', sep).encode(), new.replace('/', sep).encode())
    return text

SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def jetify_class(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = rename(data[pos + 3:pos + 3 + length], '/')
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)

for path in sys.argv[1:]:
    with open(path, 'rb') as f:
        data = f.read()
    new = jetify_class(data) if path.endswith('.class') else rename(data, '.')
    if new != data:
        with open(path, 'wb') as f:
            f.write(new)
