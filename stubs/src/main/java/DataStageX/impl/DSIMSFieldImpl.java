// Stand-in for the repository's model package DataStageX: the typed instance of DSIMSField.
package DataStageX.impl;

import DataStageX.DSIMSField;

public class DSIMSFieldImpl extends DSIMSSubObjectImpl implements DSIMSField {
}
