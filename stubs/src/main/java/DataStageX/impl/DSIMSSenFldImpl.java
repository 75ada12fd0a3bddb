// Stand-in for the repository's model package DataStageX: the typed instance of DSIMSSenFld.
package DataStageX.impl;

import DataStageX.DSIMSSenFld;

public class DSIMSSenFldImpl extends DSIMSSubObjectImpl implements DSIMSSenFld {
}
