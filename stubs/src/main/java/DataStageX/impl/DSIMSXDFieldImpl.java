// Stand-in for the repository's model package DataStageX: the typed instance of DSIMSXDField.
package DataStageX.impl;

import DataStageX.DSIMSXDField;

public class DSIMSXDFieldImpl extends DSIMSSubObjectImpl implements DSIMSXDField {
}
