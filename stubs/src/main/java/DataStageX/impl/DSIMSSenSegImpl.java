// Stand-in for the repository's model package DataStageX: the typed instance of DSIMSSenSeg.
package DataStageX.impl;

import DataStageX.DSIMSSenSeg;

public class DSIMSSenSegImpl extends DSIMSSubObjectImpl implements DSIMSSenSeg {
}
