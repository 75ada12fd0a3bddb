// Stand-in for the repository's model package DataStageX: the class DSIMSXDField.
package DataStageX;


public interface DSIMSXDField extends DSIMSSubObject {
}
