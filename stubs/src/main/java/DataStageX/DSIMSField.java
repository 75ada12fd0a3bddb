// Stand-in for the repository's model package DataStageX: the class DSIMSField.
package DataStageX;


public interface DSIMSField extends DSIMSSubObject {
}
